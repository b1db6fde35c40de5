/*
 * Supplies StartPresenter objects, which need no dependencies. create always returns the single
 * shared factory, while get and both static builders make a new StartPresenter on every call.
 */
package com.renritro.ladyfly.ui.start;

import dagger.internal.Factory;

public final class StartPresenter_Factory implements Factory<StartPresenter> {
  private static final StartPresenter_Factory INSTANCE = new StartPresenter_Factory();

  @Override
  public StartPresenter get() {
    return provideInstance();
  }

  public static StartPresenter provideInstance() {
    return new StartPresenter();
  }

  public static StartPresenter_Factory create() {
    return INSTANCE;
  }

  public static StartPresenter newStartPresenter() {
    return new StartPresenter();
  }
}
