// Stand-in for an ads SDK internal listener type that LightweightAdsStub.h1 receives and ignores.
package r3;

public interface f2_2 {
}
