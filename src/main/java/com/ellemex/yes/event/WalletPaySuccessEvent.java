/*
 * Empty class, so it conveys nothing beyond its type.
 */
package com.ellemex.yes.event;

public class WalletPaySuccessEvent {
}
