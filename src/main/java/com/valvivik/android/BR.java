package com.valvivik.android;

/**
 * Ids of the bindable variables that the binding classes in app.binding use; 0 means all of them.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
