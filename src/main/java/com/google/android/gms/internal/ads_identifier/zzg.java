/*
 * Client proxy for the advertising-ID service descriptor. Each method obtains a parcel from H,
 * passes it with a numeric code to a, reads the result from the returned reply, and then recycles
 * that reply.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzg extends zza implements zze {
   zzg(IBinder binder) {
      super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
   }

   @Override
   public final boolean g(boolean value) throws RemoteException {
      Parcel data = this.H();
      zzc.a(data, true);
      Parcel reply = this.a(2, data);
      boolean result = zzc.a(reply);
      // The result is read out before recycle, because a recycled parcel must not be touched
      // again.
      reply.recycle();
      return result;
   }

   @Override
   public final String getId() throws RemoteException {
      Parcel reply = this.a(1, this.H());
      // The identifier string is the first value read from the reply.
      String id = reply.readString();
      reply.recycle();
      return id;
   }

   @Override
   public final boolean zzc() throws RemoteException {
      Parcel reply = this.a(6, this.H());
      boolean result = zzc.a(reply);
      reply.recycle();
      return result;
   }
}
