/*
 * Base for a server-side binder stub. It registers itself as the local interface for a descriptor.
 * For each incoming transaction it checks the descriptor on application call codes and then hands
 * the call to zza.
 */
package com.google.android.gms.internal.firebase_dynamic_links;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza extends Binder implements IInterface {
   private static zzc zza;

   protected zza(String descriptor) {
      // After this call, queryLocalInterface with the same descriptor returns this object, so
      // callers in the same process get it directly.
      this.attachInterface(this, descriptor);
   }

   protected boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // As written, any transaction that reaches this method ends in a NullPointerException.
      throw null;
   }

   @Override
   public IBinder asBinder() {
      return this;
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean handled = false;
      // 16777215 is IBinder.LAST_CALL_TRANSACTION. Codes up to it are application calls, and
      // higher codes are system transactions.
      if (code <= 16777215) {
         // enforceInterface throws SecurityException if the caller's token does not match this
         // descriptor.
         data.enforceInterface(this.getInterfaceDescriptor());
      } else {
         // Binder handles system codes such as interface queries. If it returns false, the call
         // still falls through to zza.
         handled = super.onTransact(code, data, reply, flags);
      }

      if (handled) {
         return true;
      } else {
         return this.zza(code, data, reply, flags);
      }
   }
}
