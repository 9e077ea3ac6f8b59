// Stand-in for the ads SDK's internal ad request that LightweightAdsStub's load calls receive.
package r3;

public class n4_2 {
}
