/*
 * Glide loads this class to reach the app's module. It passes options, component registration and
 * the manifest-parsing flag through to one GlideModule instance, and it excludes no other modules.
 */
package com.bumptech.glide;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import it.brisalix.espresso.di.GlideModule;

/**
 * Hands the app's GlideModule to Glide (code that Glide's annotation processor generates in a Gradle build).
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final GlideModule appGlideModule = new GlideModule();

  /**
   * The context goes unused. The constructor takes it because Glide supplies one when it creates
   * this class by reflection.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
  }

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    // An empty set means no library modules are excluded.
    return Collections.emptySet();
  }
}
