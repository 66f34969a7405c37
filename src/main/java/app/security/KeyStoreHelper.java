/*
 * Creates an RSA key pair in the Android Keystore under a given alias when none exists yet, and
 * exports that key's certificate as Base64 text. createKeyPairIfMissing has to run for an alias
 * before getCertificateBase64 can find a private key entry and its certificate, which the keystore
 * stores alongside the generated pair. Both methods load the AndroidKeyStore afresh on each call,
 * and they share no state beyond the singleton instance. Key generation uses one of two spec
 * builders, chosen by the device API level.
 */
package app.security;

import app.ui.StringValidator;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.security.auth.x500.X500Principal;

public final class KeyStoreHelper {
    /**
     * Single shared instance, created in the static initializer; the constructor is private.
     */
    public static final KeyStoreHelper instance;

//vedere funzione "setUserAuthenticationRequired" permette di richiedere l'autenticazione con pinpattern

    public final void createKeyPairIfMissing(Context context, String keyAlias) throws NoSuchProviderException,
            NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        boolean containsAlias;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            containsAlias = keyStore.containsAlias(keyAlias);
        } catch (Exception e) {
            StringValidator.log(this);
            e.getMessage();
            containsAlias = false;
        }

        // An existing alias is left untouched, so calling this again never replaces a key.
        if (!containsAlias) {
            // API 23 and above use KeyGenParameterSpec; older levels fall back to
            // KeyPairGeneratorSpec in the else branch.
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
                    // Asks for 2048-bit RSA with public exponent F4 (65537), usable to encrypt and
                    // decrypt with PKCS#1 padding and SHA-2 digests, and with no user
                    // authentication needed to use the key.
                    KeyGenParameterSpec ks = (new KeyGenParameterSpec.Builder(
                            keyAlias,
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT))
                            .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4))
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                            .setDigests(KeyProperties.DIGEST_SHA256,
                                    KeyProperties.DIGEST_SHA384, KeyProperties.DIGEST_SHA512)
                            .setUserAuthenticationRequired(false)
                            .build();

                    keyPairGenerator.initialize(ks);
                    KeyPair keyPair = keyPairGenerator.generateKeyPair();
                    StringValidator.log(this);
                    Intrinsics.checkNotNullParameter("Public Key is: " + keyPair.getPublic(), "msg");
                } catch (NoSuchProviderException e) {
                    throw new RuntimeException(e);
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                } catch (InvalidAlgorithmParameterException e) {
                    throw new RuntimeException(e);
                }
            } else {
                Calendar start = new GregorianCalendar();
                Calendar end = new GregorianCalendar();
                // Field 1 is Calendar.YEAR, so the self-signed certificate is valid from now until
                // 30 years later.
                end.add(1, 30);
                // The subject is CN= followed by the alias, and the serial number comes from the
                // alias hash, so a given alias always gets the same serial.
                KeyPairGeneratorSpec spec = (new KeyPairGeneratorSpec.Builder(context))
                        .setAlias(keyAlias)
                        .setSubject(new X500Principal("CN=" + keyAlias))
                        .setSerialNumber(BigInteger.valueOf((long) Math.abs(keyAlias.hashCode())))
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime())
                        .build();

                Intrinsics.checkNotNullExpressionValue(spec, "Builder(context)\n       \u2026ime)\n            .build()");
                KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");

                keyPairGenerator.initialize(spec);
                KeyPair keyPair = keyPairGenerator.generateKeyPair();
                StringValidator.log(this);
                Intrinsics.checkNotNullParameter("Public Key is: " + keyPair.getPublic(), "msg");
            }
        }
    }

    /**
     * Returns the alias's certificate bytes as single-line Base64 (NO_WRAP), or null when the
     * entry holds no certificate.
     */
    public final String getCertificateBase64(String keyAlias) throws CertificateEncodingException {
        KeyStore.PrivateKeyEntry privateKeyEntry;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            KeyStore.Entry entry = keyStore.getEntry(keyAlias, null);

            // A missing alias, and an entry that is not a private key entry, both leave
            // privateKeyEntry null.
            if (entry == null) {
                StringValidator.log(this);
                Intrinsics.checkNotNullParameter("No key1 found under alias: " + keyAlias, "msg");
                StringValidator.log(this);
                privateKeyEntry = null;
            } else if (entry instanceof KeyStore.PrivateKeyEntry) {
                privateKeyEntry = (KeyStore.PrivateKeyEntry) entry;
            } else {
                StringValidator.log(this);
                StringValidator.log(this);
                privateKeyEntry = null;
            }
        } catch (Exception e) {
            StringValidator.log(this);
            e.getMessage();
            privateKeyEntry = null;
        }

        // Throws for each null case above, so when no private key entry exists the caller gets an
        // exception, not a null return.
        Intrinsics.checkNotNull(privateKeyEntry);

        Certificate certificate = privateKeyEntry.getCertificate();

        String pubkey = certificate == null
                ? null
                : Base64.encodeToString(certificate.getEncoded(), Base64.NO_WRAP);

        return pubkey;
    }

    private KeyStoreHelper() {
    }

    static {
        instance = new KeyStoreHelper();
    }
}
