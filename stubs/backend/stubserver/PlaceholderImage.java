// Stand-in for the PosterWorld app's PHP backend: placeholder pictures for every image URL it sends.
package stubserver;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A small PNG filled with one colour, chosen from the image name so different names look
 * different. Needs java.awt.headless=true on machines without a display.
 */
final class PlaceholderImage {
    private static final int WIDTH = 320;
    private static final int HEIGHT = 200;
    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

    private PlaceholderImage() {
    }

    static byte[] png(String name) {
        return CACHE.computeIfAbsent(name, PlaceholderImage::draw);
    }

    private static byte[] draw(String name) {
        float hue = (name.hashCode() & 0xffff) / 65536f;
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.getHSBColor(hue, 0.45f, 0.85f));
        graphics.fillRect(0, 0, WIDTH, HEIGHT);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
