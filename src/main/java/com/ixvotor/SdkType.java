/*
 * Lists the SDK types the library can run under; toString gives each one as its lowercase name,
 * for example REACTNATIVE as "reactnative".
 */
package com.ixvotor;

public enum SdkType {
   NATIVE {
      @Override
      public final String toString() {
         return "native";
      }
   },
   REACTNATIVE {
      @Override
      public final String toString() {
         return "reactnative";
      }
   },
   FLUTTER {
      @Override
      public final String toString() {
         return "flutter";
      }
   };

   private SdkType() {
   }
}
