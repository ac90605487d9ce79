// Stands in for the IxvoTor push SDK's remote params (no registry serves the SDK): the FCM sender id
// under which the SDK registers the device's token.
package adapter;

public final class AdapterBuilder {
   public final String senderId;

   public AdapterBuilder(String senderId) {
      this.senderId = senderId;
   }
}
