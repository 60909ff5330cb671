/*
 * Base for client binder proxies. It keeps a remote IBinder and its interface descriptor. H starts
 * a request parcel stamped with that descriptor. a sends the parcel as a two-way call and rethrows
 * remote exceptions, while b sends it one-way.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zab implements IInterface {
   private final IBinder b;
   private final String c;

   protected zab(IBinder binder, String descriptor) {
      this.b = binder;
      this.c = descriptor;
   }

   protected final Parcel H() {
      Parcel data = Parcel.obtain();
      // The remote stub checks this token against its own descriptor before handling the call.
      data.writeInterfaceToken(this.c);
      return data;
   }

   protected final void a(int code, Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         // Flags 0 make the call synchronous: it blocks until the remote side fills the reply.
         this.b.transact(code, data, reply, 0);
         // Rethrows any exception that the remote side wrote into the reply.
         reply.readException();
      } finally {
         // The caller's data parcel is recycled here as well, so it must not be reused after the
         // call.
         data.recycle();
         reply.recycle();
      }

   }

   @Override
   public IBinder asBinder() {
      return this.b;
   }

   protected final void b(int code, Parcel data) throws RemoteException {
      try {
         // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call returns
         // without waiting.
         this.b.transact(code, data, (Parcel)null, 1);
      } finally {
         data.recycle();
      }

   }
}
