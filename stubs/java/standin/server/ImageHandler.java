package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Stand-in for the network's image host: /img/NAME[_SIZE].png is a plain square drawn here, its
 * colour taken from NAME, SIZE pixels wide (150 when not given).
 */
public class ImageHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/img/".length()).replace(".png", "");
        int size = 150;
        int cut = name.lastIndexOf('_');
        if (cut > 0) {
            size = Math.max(1, Math.min(1080, (int) ApiHandler.parseLong(name.substring(cut + 1))));
            name = name.substring(0, cut);
        }
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // The name's hash alone sets the colour, so each image is one flat square, not the
        // uploaded photo the real host serves.
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f));
        g.fillRect(0, 0, size, size);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        StandInServer.send(exchange, 200, "image/png", png.toByteArray());
    }
}
