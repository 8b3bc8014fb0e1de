/*
 * gRPC load balancer provider registered under the pick_first policy with priority 5; it is always
 * available and builds each balancer through gRPC's internal pick-first provider.
 */
package app.core.common.shared.support.internal;

import io.grpc.LoadBalancer;
import io.grpc.LoadBalancerProvider;
import io.grpc.NameResolver;

import java.util.Map;

public final class PickFirstLoadBalancerProvider extends LoadBalancerProvider {
    public static final int DEFAULT_FLAGS = 0;
    private static final int PRIORITY = 5;

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public int getPriority() {
        return PRIORITY;
    }

    @Override
    public LoadBalancer newLoadBalancer(LoadBalancer.Helper helper) {
        return new io.grpc.internal.PickFirstLoadBalancerProvider().newLoadBalancer(helper);
    }

    @Override
    public String getPolicyName() {
        return "pick_first";
    }

    @Override
    public NameResolver.ConfigOrError parseLoadBalancingPolicyConfig(Map<String, ?> rawLoadBalancerConfig) {
        // The raw config map is ignored; every call returns a config wrapping the same fixed
        // string.
        return NameResolver.ConfigOrError.fromConfig("no service config");
    }
}
