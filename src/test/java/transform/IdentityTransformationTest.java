/*
 * Checks that IdentityTransformation.IDENTITY hands back the very resource it was given, not a
 * copy, even with a null context and a 10 by 10 size.
 */
package transform;

import static org.junit.Assert.assertSame;

import app.buffer.ByteArrayResource;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import org.junit.Test;

public class IdentityTransformationTest {
    @Test
    @SuppressWarnings("unchecked")
    public void returnsTheResourceUnchanged() {
        Resource<byte[]> resource = new ByteArrayResource(new byte[3]);
        Transformation<byte[]> identity = (Transformation<byte[]>) IdentityTransformation.IDENTITY;
        assertSame(resource, identity.transform(null, resource, 10, 10));
    }
}
