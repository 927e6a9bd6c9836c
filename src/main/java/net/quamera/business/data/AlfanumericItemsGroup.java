/*
 * Groups items under a single upper-case letter, and every non-letter falls into '#'.
 */
package net.quamera.business.data;

public class AlfanumericItemsGroup implements ItemsGroup {

    public char mGroup;

    public AlfanumericItemsGroup(char group) {
        // Character.isLetter also accepts non-Latin letters, which are upper-cased and kept as
        // their own groups.
        if (!Character.isLetter(group)) {
            mGroup = '#';
        } else {
            mGroup = Character.toUpperCase(group);
        }
    }

    public AlfanumericItemsGroup() {
        mGroup = '#';
    }

    public char getGroup() {
        return mGroup;
    }

    @Override
    public String getTitle() {
        return String.valueOf(mGroup);
    }

    @Override
    public int getDistanceTo(ItemsGroup group) {
        if (group instanceof AlfanumericItemsGroup) {
            char g = ((AlfanumericItemsGroup)group).mGroup;
            // Distance is the gap between character codes: 'A' to 'D' is 3, and '#' to 'A' is 30.
            return Math.abs(mGroup - g);
        } else {
            // A group of another kind counts as maximally far away.
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        AlfanumericItemsGroup that = (AlfanumericItemsGroup) o;

        if (mGroup != that.mGroup)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return (int)mGroup;
    }
}
