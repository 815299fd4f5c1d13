/*
 * Appends four strings to the builder in argument order; a null one is added as "null".
 */
package notification;

public final class MessageAppender {
    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }
}
