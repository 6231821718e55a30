package api.model;

import app.sign.model.contract.CertificateInfo;
import app.sign.model.contract.ContractMember;
import app.sign.model.contract.DealMember;
import app.sign.model.contract.HistoryRecord;
import java.util.List;

/**
 * Details of one signing document: title, key name, remind and expiry times, status, certificates,
 * history, creator, signers, hash, sign mode and company, undo, sender and finished flags.
 */
public final class SignDetail {
    public String remindTime;
    public String keyName;
    public String title;
    public String expireTime;
    public String statusMsg;
    public List<? extends CertificateInfo> caList;
    public List<? extends HistoryRecord> history;
    public DealMember creator;
    public List<? extends ContractMember> signers;
    public String hash;
    public int sort;
    public int status;
    public boolean isCompany;
    public boolean showUndo;
    public boolean isSender;
    public String finished;
}
