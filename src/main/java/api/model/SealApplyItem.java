/*
 * Plain data row for the seal application list; the list code fills these public fields and reads
 * them directly, and the class adds no logic of its own.
 */
package api.model;

/**
 * One seal application row: who applies for which seal, when, and how it was dealt with.
 * canOperate is true when the viewer is an admin who may approve or refuse it.
 */
public final class SealApplyItem extends ListItem {
    public boolean canOperate;
    public String statusText;
    public String companyName;
    public String info;
    public String iconUrl;
    public String sealName;
    public int status;
    public String time;
    public int sealId;
}
