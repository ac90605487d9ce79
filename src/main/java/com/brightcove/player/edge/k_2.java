/*
 * One object fills three callback roles, and which role works depends on what was stored in a.
 * apply needs a String, onResult needs an AbstractOfflineCatalog$5 and onVideoSizeEstimated needs
 * an AbstractOfflineCatalog$3. Calling a role that does not match the stored object throws
 * ClassCastException.
 */
package com.brightcove.player.edge;

import android.os.Bundle;

import com.brightcove.player.data.Optional;
import com.brightcove.player.offline.MediaDownloadable;

import functions.ValueMapper;

public final class k_2 implements MediaDownloadable.OnVideoSizeCallback, MediaDownloadable.MediaFormatListener, ValueMapper {
   // Holds the String, AbstractOfflineCatalog$5 or AbstractOfflineCatalog$3 the callback is used for.
   public final Object a;

   public k_2(Object owner) {
      this.a = owner;
   }

   @Override
   public Object apply(Object value) {
      // The mapped value must be an Optional; g receives it together with the stored String.
      return AbstractOfflineCatalog.g((String)this.a, (Optional)value);
   }

   @Override
   public void onResult(MediaDownloadable downloadable, Bundle bundle) {
      AbstractOfflineCatalog$5.a((AbstractOfflineCatalog$5)this.a, downloadable, bundle);
   }

   @Override
   public void onVideoSizeEstimated(long size) {
      AbstractOfflineCatalog$3.a((AbstractOfflineCatalog$3)this.a, size);
   }
}
