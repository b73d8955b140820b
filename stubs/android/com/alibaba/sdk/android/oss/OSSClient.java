// Stand-in for the Aliyun OSS client (not served here): putObject takes credentials from the provider (an STS provider's getFederationToken), stores the file's bytes under the app's files folder at oss/<bucket>/<objectKey>, and answers as the service would: status 200, ETag = the content's MD5 (uppercase hex), a request id.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Nothing goes over the network: the endpoint only shapes the hostId of the 403 error, and the
 * configuration's timeouts and retries are never applied.
 */
public class OSSClient implements OSS {
    private static final Pattern BUCKET_NAME = Pattern.compile("^[a-z0-9][a-z0-9-]{1,61}[a-z0-9]$");

    private final Context context;
    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;
    private final ClientConfiguration configuration;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
            ClientConfiguration configuration) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.endpoint = endpoint;
        this.credentialProvider = credentialProvider;
        this.configuration = configuration != null ? configuration : new ClientConfiguration();
    }

    /** Where the objects of a bucket are kept: filesDir/oss/<bucket>. */
    public static File bucketFolder(Context context, String bucketName) {
        return new File(new File(context.getFilesDir(), "oss"), bucketName);
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        String bucket = request.getBucketName();
        String key = request.getObjectKey();
        if (bucket == null || !BUCKET_NAME.matcher(bucket).matches()) {
            throw new ClientException("The bucket name is invalid: " + bucket);
        }
        if (key == null || key.isEmpty() || key.startsWith("/") || key.startsWith("\\")) {
            throw new ClientException("The object key is invalid: " + key);
        }
        OSSFederationToken token = credentials();
        String requestId = UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase(Locale.US);
        // Only a null or empty access key id is refused; the secret key, security token and expiry
        // are not checked, unlike the service, which verifies the request's signature.
        if (token.getTempAK() == null || token.getTempAK().isEmpty()) {
            throw new ServiceException(403, "The OSS Access Key Id you provided does not exist in our records.",
                    "InvalidAccessKeyId", requestId, bucket + "." + host(), null);
        }
        String path = request.getUploadFilePath();
        // Credentials are checked before the file, so an empty key id together with a missing file
        // gives the 403 ServiceException, not this ClientException.
        if (path == null || !new File(path).isFile()) {
            throw new ClientException("File does not exist: " + path);
        }

        File folder = bucketFolder(context, bucket);
        File target = new File(folder, key);
        try {
            if (!target.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                throw new ClientException("The object key is invalid: " + key);
            }
        } catch (IOException e) {
            throw new ClientException(e.getMessage(), e);
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new ClientException("Can't store the object " + key);
        }
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new ClientException(e.getMessage(), e);
        }
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                md5.update(buffer, 0, n);
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new ClientException(e.getMessage(), e);
        }
        byte[] digest = md5.digest();
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format(Locale.US, "%02X", b));
        }

        PutObjectResult result = new PutObjectResult();
        result.setStatusCode(200);
        result.setRequestId(requestId);
        result.setETag(hex.toString());
        Map<String, String> headers = new HashMap<>();
        headers.put("ETag", "\"" + hex + "\"");
        headers.put("x-oss-request-id", requestId);
        headers.put("Content-MD5", Base64.getEncoder().encodeToString(digest));
        result.setResponseHeader(headers);
        return result;
    }

    private OSSFederationToken credentials() throws ClientException {
        if (credentialProvider == null) {
            throw new ClientException("No credential provider");
        }
        OSSFederationToken token;
        if (credentialProvider instanceof OSSFederationCredentialProvider) {
            token = ((OSSFederationCredentialProvider) credentialProvider).getValidFederationToken();
        } else {
            token = credentialProvider.getFederationToken();
        }
        if (token == null) {
            throw new ClientException("Can't get a federation token");
        }
        return token;
    }

    private String host() {
        if (endpoint == null) {
            return "";
        }
        return endpoint.replaceFirst("^https?://", "");
    }
}
