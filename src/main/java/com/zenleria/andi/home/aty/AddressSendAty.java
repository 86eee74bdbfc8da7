package com.zenleria.andi.home.aty;

/**
 * Picks a saved send address: StorageAddressAdapter returns the tapped row to the caller with the
 * caller's "code" extra as result code.
 */
public class AddressSendAty extends StorageAddressAty {
}
