/*
 * What a response collector collects.
 */
package unnamed;

public interface CollectorSpec {
}
