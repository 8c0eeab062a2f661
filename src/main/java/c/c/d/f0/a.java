/*
 * Holds the running Java major version in a, taking the second part of legacy strings such as
 * "1.8", which gives 8.
 */
package c.c.d.f0;

public class a {
    public static final int a;
    static {
        final String version = System.getProperty("java.version");
        final String[] parts = version.split("[._]");
        final int firstPart = Integer.parseInt(parts[0]);
        a = (firstPart == 1 && parts.length > 1 ? Integer.parseInt(parts[1]) : firstPart);
    }
}
