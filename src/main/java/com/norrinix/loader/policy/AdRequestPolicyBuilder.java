/*
 * Shared build step of every policy's nested Builder class.
 */
package com.norrinix.loader.policy;

/**
 * Builds a policy once its listener and options are set.
 */
public interface AdRequestPolicyBuilder {
    AdRequestPolicy build();
}
