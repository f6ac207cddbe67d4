/*
 * Empty interface that declares no members.
 */
package com.ralretra.mjreactiveplaybilling.model

interface GenericProductDetails {

}
