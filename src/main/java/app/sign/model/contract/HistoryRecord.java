/*
 * Three public string fields with no methods; created_time stays text.
 */
package app.sign.model.contract;

/**
 * One step of a deal's history; type is a numeric text.
 */
public class HistoryRecord {
    public String type;
    public String created_time;
    public String content;
}
