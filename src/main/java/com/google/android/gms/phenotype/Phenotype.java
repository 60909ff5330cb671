/*
 * Creates the Phenotype API key and client builder once in a static block. The method a builds
 * content URIs under the phenotype provider authority from a name.
 */
package com.google.android.gms.phenotype;

import android.net.Uri;

import com.google.android.gms.common.api.Api;

public final class Phenotype {
   private static final Api.ClientKey<com.google.android.gms.internal.phenotype.zze> a;
   private static final Api.AbstractClientBuilder<com.google.android.gms.internal.phenotype.zze, Api.ApiOptions.NoOptions> b;

   static {
      a = new Api.ClientKey<>();
      b = new zzl();
      // The Api object is constructed for its registration and is not kept in a field.
      new Api<>("Phenotype.API", b, a);
      new com.google.android.gms.internal.phenotype.zzd();
   }

   /**
    * Example: name "a b" is encoded to "a%20b" and appended after the authority's trailing slash.
    * An empty name leaves only the base URI.
    */
   public static Uri a(String name) {
      String encoded = String.valueOf(Uri.encode(name));
      String uri = encoded.length() != 0 ? "content://com.google.android.gms.phenotype/".concat(encoded) : new String("content://com.google.android.gms.phenotype/");
      return Uri.parse(uri);
   }
}
