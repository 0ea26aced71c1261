/*
 * Lets a content type supply its own preview text to summaryOf.
 */
package app.message.content;

public interface SummaryProvider {

    CharSequence getSummary();

}
