package com.obsato.titaniumeventkit;

import org.appcelerator.kroll.KrollExternalModule;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public class TiModuleBootstrap implements KrollExternalModule {
  public void bootstrap() {
    nativeBootstrap();
  }

  private native void nativeBootstrap();
}
