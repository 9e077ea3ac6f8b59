// Stand-in for an ads SDK internal listener type that LightweightAdsStub.R0 receives and ignores.
package r3;

public interface c2_2 {
}
