/*
 * Holds the rules a BLE scan applies: required service UUIDs, accepted device names matched
 * exactly or by substring, and a fixed scan timeout. Instances are made through the nested
 * Builder, whose build creates a new config from the builder's current values on each call.
 */
package com.iflytek.blelib.ble_center.scan;

import java.util.UUID;

/**
 * Which advertisements a scan reports, and how long a scan runs.
 */
public class BleScanRuleConfig {

    /**
     * No builder setter changes this value.
     */
    private static final long DEFAULT_SCAN_TIME_OUT = 10000;

    private UUID[] serviceUuids = null;
    private String[] deviceNames = null;
    private boolean fuzzy = false;

    /**
     * Every one of these service UUIDs must be advertised; null or empty accepts any.
     */
    public UUID[] getServiceUuids() {
        return serviceUuids;
    }

    /**
     * Returns the fixed default whatever the builder was given.
     */
    public long getScanTimeOut() {
        return DEFAULT_SCAN_TIME_OUT;
    }

    /**
     * With names {"Mi"}, "MiBand" matches only when fuzzy is true, while "Mi" matches either way.
     * A null or empty name list accepts every name, even null.
     */
    public boolean matchName(String name) {
        if (deviceNames == null || deviceNames.length == 0) {
            return true;
        }
        if (name == null) {
            return false;
        }
        for (String n : deviceNames) {
            if (n == null) {
                continue;
            }
            if (fuzzy ? name.contains(n) : name.equals(n)) {
                return true;
            }
        }
        return false;
    }

    public static class Builder {

        private UUID[] serviceUuids = null;
        private String[] deviceNames = null;
        private boolean fuzzy = false;

        public Builder setServiceUuids(UUID[] uuids) {
            this.serviceUuids = uuids;
            return this;
        }

        /**
         * Calling with no names gives an empty array, which matchName treats as accepting any
         * name.
         */
        public Builder setDeviceName(boolean fuzzy, String... names) {
            this.fuzzy = fuzzy;
            this.deviceNames = names;
            return this;
        }

        public BleScanRuleConfig build() {
            BleScanRuleConfig config = new BleScanRuleConfig();
            config.serviceUuids = serviceUuids;
            config.deviceNames = deviceNames;
            config.fuzzy = fuzzy;
            return config;
        }
    }
}
