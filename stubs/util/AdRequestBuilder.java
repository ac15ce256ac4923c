// Stand-in for the ads SDK's request builder (no network here).
package util;

public final class AdRequestBuilder {
    public final int kind;

    public AdRequestBuilder(int kind) {
        this.kind = kind;
    }
}
