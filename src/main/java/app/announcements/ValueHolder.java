/*
 * Serializable box for one untyped value; the constructor's mode argument is not used.
 */
package app.announcements;

import java.io.Serializable;

public class ValueHolder implements Serializable {
    public Object value;

    public ValueHolder(int mode){}


}
