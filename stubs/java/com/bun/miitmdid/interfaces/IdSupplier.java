/*
 * Stand-in for the MSA OAID SDK (outside code, not served by a registry): the identifiers it
 * answers.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
