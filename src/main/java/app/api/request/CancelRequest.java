/*
 * RequestRunner subclass with no members of its own; all behavior is inherited.
 */
package app.api.request;

import api.core.RequestRunner;

public final class CancelRequest extends RequestRunner {
}
