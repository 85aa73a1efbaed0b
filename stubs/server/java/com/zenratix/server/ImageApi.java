package com.zenratix.server;

import com.zenratix.server.LocalServer.Call;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/**
 * Pictures the server's data names (menu icons, banners, avatars, covers) on the image hosts and WeChat's avatars: a plain
 * shape whose colour comes from the file's name, wide for banners and round for icons.
 */
public class ImageApi {

    static void routes() {
        LocalServer.onPattern(".*\\.(png|jpe?g|gif)", ImageApi::picture);
        // WeChat users' avatars (thirdwx.qlogo.cn) have no extension
        LocalServer.onPattern("/mmopen/vi_32/[0-9a-f]+/132", ImageApi::picture);
    }

    static Object picture(Call call) throws Exception {
        System.setProperty("java.awt.headless", "true");
        String name = call.path.substring(call.path.lastIndexOf('/') + 1);
        boolean banner = call.path.contains("/banner/");
        int width = banner ? 750 : 120;
        int height = banner ? 250 : 120;
        float hue = (name.hashCode() & 0xffff) / 65535f;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor(hue, 0.55f, 0.85f));
        if (banner) {
            g.fillRoundRect(0, 0, width, height, 40, 40);
            g.setColor(Color.getHSBColor(hue, 0.35f, 0.98f));
            g.fillOval(width - height, height / 6, height * 2 / 3, height * 2 / 3);
        } else {
            g.fillOval(8, 8, width - 16, height - 16);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new LocalServer.Page("image/png", png.toByteArray());
    }
}
