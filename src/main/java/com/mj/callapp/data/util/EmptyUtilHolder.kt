/*
 * Declares an empty class with no members or behaviour.
 */
package com.mj.callapp.data.util

class EmptyUtilHolder
