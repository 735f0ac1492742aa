// Copies Google sign-in's internals (play-services-auth GoogleSignInOptions.Builder.build(), the
// sign-in Storage lookup and GoogleSignInClient's Task calls, under obfuscated names), moved out of
// SignInOptionsCoroutine.kt, which now calls the public API.
package app.backup.drive

/*
    val builder = GoogleSignInOptions.C
    val scopes = HashSet<Scope>()
    HashMap<Any, Any>()

    B_2.i(builder)

    scopes.addAll(builder.t)
    val wrapConfigFrom = builder.w
    val wrapConfigDisabled = builder.x
    val wrapConfigEnabled = builder.v
    val serverClientId = builder.y
    val accountName = builder.u
    val wrapConfigDiscardEVH2 = builder.z
    val map2 = GoogleSignInOptions.h(builder.A)
    val wrapConfigSECP256K1All = builder.B

    scopes.add(GoogleSignInOptions.D)
    // Scope F is removed only when G is also present.
    if (scopes.contains(GoogleSignInOptions.G)) {
        val scope = GoogleSignInOptions.F
        if (scopes.contains(scope)) {
            scopes.remove(scope)
        }
    }

    // D was added above, so scopes is never empty here and this reduces to wrapConfigEnabled
    // alone.
    if (wrapConfigEnabled && (accountName == null || !scopes.isEmpty())) {
        scopes.add(GoogleSignInOptions.E)
    }

    // Scopes are copied into a new list.
    val options = GoogleSignInOptions(
        3,
        ArrayList(scopes),
        accountName,
        wrapConfigEnabled,
        wrapConfigFrom,
        wrapConfigDisabled,
        serverClientId,
        wrapConfigDiscardEVH2,
        map2,
        wrapConfigSECP256K1All
    )

        val service = G5.k_2.q(driveClient, options)

        val storage = y1.i.J(driveClient)
        val signedAccount = synchronized(storage) { storage.u as GoogleSignInAccount? }

            service.c().a(D3.h_2(24))
            val task = service.c()
            task.b(j_2.a, D3.h_2(25))
*/
