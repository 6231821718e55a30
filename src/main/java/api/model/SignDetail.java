package api.model;

import app.sign.model.contract.CertificateInfo;
import app.sign.model.contract.ContractMember;
import app.sign.model.contract.DealMember;
import app.sign.model.contract.HistoryRecord;
import java.util.List;

/**
 * Details of one signing document: parties, file link, expiry, certificates, history, seal,
 * signers and lock, revoke and signed flags.
 */
public final class SignDetail {
    public String sender;
    public String documentTitle;
    public String documentUrl;
    public String expireTime;
    public String receiver;
    public List<? extends CertificateInfo> fields;
    public List<? extends HistoryRecord> attachments;
    public DealMember sealInfo;
    public List<? extends ContractMember> signers;
    public String signUrl;
    public int pageCount;
    public int status;
    public boolean isLocked;
    public boolean isRevoked;
    public boolean isSigned;
    public String remark;
}
