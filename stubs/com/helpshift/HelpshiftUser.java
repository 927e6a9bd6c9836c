// Stand-in for Helpshift's HelpshiftUser (absent from the served android-helpshift-aar 4.9.1): the
// identity of a user logging in to the support desk, made by its Builder.
package com.helpshift;

public final class HelpshiftUser {
    private final String identifier;
    private final String email;
    private final String name;

    private HelpshiftUser(Builder builder) {
        this.identifier = builder.identifier;
        this.email = builder.email;
        this.name = builder.name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public static final class Builder {
        private final String identifier;
        private final String email;
        private String name;

        /** Needs an identifier or an email. */
        public Builder(String identifier, String email) {
            if ((identifier == null || identifier.isEmpty()) && (email == null || email.isEmpty())) {
                throw new IllegalArgumentException("A user needs an identifier or an email.");
            }
            this.identifier = identifier;
            this.email = email;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public HelpshiftUser build() {
            return new HelpshiftUser(this);
        }
    }
}
