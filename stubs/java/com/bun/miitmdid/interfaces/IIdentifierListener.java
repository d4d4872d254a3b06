/*
 * Stand-in for the MSA OAID SDK (outside code, not served by a registry): the listener that
 * receives the device's identifiers.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean supported, IdSupplier idSupplier);
}
