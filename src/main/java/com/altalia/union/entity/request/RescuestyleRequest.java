/*
 * Wraps one int rescuestyle, which reads 0 when never set, unlike the String fields of the same
 * name.
 */
package com.altalia.union.entity.request;

import java.io.Serializable;

public class RescuestyleRequest implements Serializable {
    private int rescuestyle;

    public int getRescuestyle() {
        return rescuestyle;
    }

    public void setRescuestyle(int rescuestyle) {
        this.rescuestyle = rescuestyle;
    }
}
