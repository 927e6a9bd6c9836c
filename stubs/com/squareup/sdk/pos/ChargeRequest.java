// Stand-in for the Square Point of Sale SDK's charge request (not served by the registry): the amount in
// the currency's smallest unit and its currency; the result of a charge is a Success or an Error.
package com.squareup.sdk.pos;

public final class ChargeRequest {
    public final int totalAmount;
    public final CurrencyCode currencyCode;

    ChargeRequest(Builder builder) {
        this.totalAmount = builder.totalAmount;
        this.currencyCode = builder.currencyCode;
    }

    public static final class Builder {
        final int totalAmount;
        final CurrencyCode currencyCode;

        public Builder(int totalAmount, CurrencyCode currencyCode) {
            if (totalAmount < 0) throw new IllegalArgumentException("totalAmount must not be negative");
            if (currencyCode == null) throw new NullPointerException("currencyCode");
            this.totalAmount = totalAmount;
            this.currencyCode = currencyCode;
        }

        public ChargeRequest build() {
            return new ChargeRequest(this);
        }
    }

    public enum ErrorCode {
        TRANSACTION_ALREADY_IN_PROGRESS,
        TRANSACTION_CANCELED,
        UNEXPECTED
    }

    public static final class Success {
        public final String clientTransactionId;

        public Success(String clientTransactionId) {
            this.clientTransactionId = clientTransactionId;
        }
    }

    public static final class Error {
        public final ErrorCode code;
        public final String debugDescription;

        public Error(ErrorCode code, String debugDescription) {
            this.code = code;
            this.debugDescription = debugDescription;
        }
    }
}
