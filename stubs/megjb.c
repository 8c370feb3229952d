/* Stand-in for libmegjb, the billing SDK's native library that TranApp loads: empty. */
