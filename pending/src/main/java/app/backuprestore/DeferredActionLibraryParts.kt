// Copies OkHttp's internals (CertificatePinner's certificate-chain cleaning, under obfuscated names
// t6.*) that R8 merged into DeferredAction as modes 2 and 3; no app code creates those modes.
package app.backuprestore

/*
            2 -> {
                // Cleans the peer chain when a cleaner is set, then narrows it to X.509 certificates
                val certificate = (first as t6.e_2).b
                val certificateChain = second as List<Certificate>
                (if (certificate != null){
                    certificate.g(third as String,certificateChain)
                }else{
                    certificateChain
                }).map { cert->
                    cert as X509Certificate
                }
            }
            else -> {
                // Unlike mode 2, this branch requires the field to be set and throws
                // NullPointerException when it is null.
                val certificate = (first as t6.e_2).b!!
                val certificateChain = (second as t6.k_2).a()
                certificate.g((third as t6.a).h.d,certificateChain)
            }
*/
