/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.ellemex.yes.models;

public class AddPartyEvent {
}
