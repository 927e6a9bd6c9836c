package com.sytalor.library;

/**
 * Options of one profiling session, passed to Profiler.begin(ProfilerOptions).
 */
public class ProfilerOptions {
}
