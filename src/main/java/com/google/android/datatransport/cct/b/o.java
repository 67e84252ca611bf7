package com.google.android.datatransport.cct.b;

/**
 * Pairs each request model class with its encoder.
 */
public class o {
  // Registers an encoder for each request type
  public static d.b.b.k.a a() {
      d.b.b.k.g.c_2 config = new d.b.b.k.g.c_2();
      config.f(e_2.class, new l_2());
      config.f(h_2.class, new s());
      config.f(f_2.class, new n());
      config.f(g_2.class, new q());
      config.f(d_2.class, new c_2());
      config.f(j_2.class, new v());
      // An instance encountered here with no registered class has no encoder.
      return config.c();
  }
}
