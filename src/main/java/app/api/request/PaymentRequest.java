package app.api.request;

import api.core.RequestRunner;

/**
 * Memberless RequestRunner subclass; SignInfoLoader sends both of its requests through one
 * instance.
 */
public final class PaymentRequest extends RequestRunner {
}
