package com.pelleza.internal.core.protos.analyticalcore

/** Returns the default instance of [Meta] typed as [Meta]. */
internal object MetaDefaultInstanceProvider : () -> Meta {
  /**
   * Returns a new instance with every field at its default; callers share it through the lazy
   * defaultInstance.
   */
  override fun invoke(): Meta = Meta()
}
