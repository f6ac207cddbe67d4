/*
 * Wraps a lambda as a ViewPump interceptor, adds it, and returns the same builder for chaining.
 */
@file:JvmName("h_2")

package io.github.inflationx.viewpump

public fun ViewPump.Builder.a(block: (Interceptor.Chain) -> InflateResult): ViewPump.Builder {
  addInterceptor(Interceptor(block))
  return this
}
