/*
 * Stand-in for the vivo ad SDK (outside code, not served by a registry): a request's parameters.
 */
package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

public class AdParams {
    private final String positionId;

    private AdParams(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setBackUrlInfo(BackUrlInfo info) {
            return this;
        }

        public Builder setFetchTimeout(int millis) {
            return this;
        }

        public AdParams build() {
            return new AdParams(positionId);
        }
    }
}
