package com.bravalio.raincredit;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;

import stubserver.RcStubServer;

/**
 * Runs the app in Robolectric against the stand-in server of stubs/: the server starts once per
 * JVM, outside Robolectric's sandbox so that every test sees the same one, and host "a" points at
 * it before the app is created.
 */
public class RcTestRunner extends RobolectricTestRunner {

    public RcTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            // Set in the constructor, before any test's application is created, so host "a"
            // already resolves to the server when the app starts.
            System.setProperty("raincredit.server.a", RcStubServer.get().baseUrl());
        } catch (IOException e) {
            throw new InitializationError(e);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Robolectric does not load the stubserver package in its sandbox, so its static state is
        // shared by all tests instead of being copied per sandbox.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                .build();
    }
}
